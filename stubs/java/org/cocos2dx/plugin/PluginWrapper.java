/* Stand-in for cocos2d-x's plug-in PluginWrapper: keeps the context and GL view, runs work on the main thread. */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	public static Context sContext;
	public static GLSurfaceView sGLSurfaceView;
	private static Handler sMainThreadHandler;

	public static void init(Context context) {
		sContext = context;
		sMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	public static void runOnMainThread(Runnable r) {
		sMainThreadHandler.post(r);
	}
}
