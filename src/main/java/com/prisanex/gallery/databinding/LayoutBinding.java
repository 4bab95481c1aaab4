// Written by hand in place of the data binding runtime's base class (there is no Android Gradle plugin
// here): the bound layout's root view.
package com.prisanex.gallery.databinding;

import android.view.View;

/**
 * Base for every binding here: keeps the root view that all of their lookups start from.
 */
public abstract class LayoutBinding {
    private final View root;

    protected LayoutBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Binds the listener variable to the views whose clicks it handles. */
    protected void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Each id is looked up again on every call. A missing id makes findViewById return null,
        // so this throws NullPointerException, and an empty ids array does nothing.
        for (int id : ids) root.findViewById(id).setOnClickListener(listener);
    }
}
