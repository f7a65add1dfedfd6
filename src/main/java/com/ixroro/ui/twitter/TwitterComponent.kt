/*
 * Dagger component scoped per activity that draws bindings from AppComponent and TwitterModule and
 * injects TwitterActivity.
 */
package com.ixroro.ui.twitter

import com.ixroro.di.annotation.ForActivity
import com.ixroro.di.component.AppComponent
import dagger.Component

@ForActivity
@Component(dependencies = [AppComponent::class], modules = [TwitterModule::class])
interface TwitterComponent {

    fun inject(activity: TwitterActivity)
}
