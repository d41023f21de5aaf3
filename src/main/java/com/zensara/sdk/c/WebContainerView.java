/*
 * A RelativeLayout that owns a single WebView, created in the constructor and exposed through
 * getWebView. The WebView fills the parent, is aligned to the bottom, gets a fixed view id, and is
 * not treated as a scroll container when the window resizes.
 */
package com.zensara.sdk.c;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.R;

public final class WebContainerView
  extends RelativeLayout
{
  private WebView webView;
  
  public WebContainerView(Context context)
  {
    super(context);
    this.webView = new WebView(context);
    this.webView.setId(R.attr.cameraBearing);
    this.webView.setScrollContainer(false);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    this.webView.setLayoutParams(layoutParams);
    addView(this.webView);
  }
  
  public final WebView getWebView()
  {
    return this.webView;
  }
}
