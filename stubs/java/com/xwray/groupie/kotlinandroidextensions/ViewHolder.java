// Stand-in for Groupie's kotlin-android-extensions ViewHolder (library not served here): a holder whose row is the LayoutContainer of synthetic views.
package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import kotlinx.android.extensions.LayoutContainer;

public class ViewHolder extends com.xwray.groupie.ViewHolder implements LayoutContainer {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getContainerView() {
        return itemView;
    }
}
