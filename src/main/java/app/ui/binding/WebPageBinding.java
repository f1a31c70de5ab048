/*
 * Holds references to a page's views, passed in already built: the root ConstraintLayout, a
 * WebView and a floating action button. getRoot returns the root so a caller can attach the whole
 * page.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FloatingActionButton fab;

    public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
        @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.webView = webView;
        this.fab = fab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
