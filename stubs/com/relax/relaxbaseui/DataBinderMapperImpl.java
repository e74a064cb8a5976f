package com.relax.relaxbaseui;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the data binding mapper of the library com.relax.relaxbaseui, whose layouts this app does not use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
