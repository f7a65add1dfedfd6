/*
 * Runtime-retained annotation that serves as both a Dagger scope and a qualifier.
 */
package com.ixroro.di.annotation

import javax.inject.Qualifier
import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
@Qualifier
annotation class ForActivity
