package com.ixroro.annotations

import com.squareup.moshi.JsonQualifier

/**
 * Moshi JSON qualifier selecting a dedicated adapter for the annotated element.
 */
@JsonQualifier annotation class IgnoreJsonArrayError
