package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the data binding mapper of the library androidx.databinding.library.baseAdapters, whose layouts this app does not use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
