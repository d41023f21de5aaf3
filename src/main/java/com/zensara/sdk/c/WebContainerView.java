package com.zensara.sdk.c;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.R;

/**
 * Layout holding one WebView that fills the parent in both directions; callers reach it through
 * getWebView().
 */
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
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.addRule(12);
    this.webView.setLayoutParams(localLayoutParams);
    addView(this.webView);
  }
  
  public final WebView getWebView()
  {
    return this.webView;
  }
}
