package com.example.easylib;

import common.binding.CommonDataBinderMapper;

/** The data-binding mapper of a module that has no binding layouts of its own (as generated): maps nothing. */
public class DataBinderMapperImpl extends CommonDataBinderMapper {
}
