package com.chad.library;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the data binding mapper of the library com.chad.library, whose layouts this app does not use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
