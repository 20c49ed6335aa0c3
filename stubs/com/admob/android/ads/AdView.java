package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, which can't be had here: a plain View that inflates from
 * the layout and shows nothing.
 */
public class AdView extends View {
	
	public AdView(Context _context, AttributeSet _attrs){
		super(_context, _attrs);
	}
}
