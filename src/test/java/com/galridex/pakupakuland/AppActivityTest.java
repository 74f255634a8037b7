package com.galridex.pakupakuland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;

public class AppActivityTest extends GameTestCase {

	@Test
	public void startGoesThroughTheLifecycle() {
		assertTrue(shadowOf(activity).getContentView() instanceof org.cocos2dx.lib.Cocos2dxGLSurfaceView);
		Intent bound = shadowOf(activity).getNextStartedService();
		controller.pause().stop().destroy();
	}
}
