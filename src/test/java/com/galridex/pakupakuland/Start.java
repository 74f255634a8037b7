/*
 * Turns the game into a printed report: start launches AppActivity, then hands each listed call to
 * engineCall, which finds a CommonFunction method by reflection. After each call the main looper
 * is idled, so work the call posted runs before the next call. print then writes the visible view
 * trees of the activity and of the top dialog, one indented line per view.
 */
package com.galridex.pakupakuland;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galridex.gameengine.CommonFunction;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: launches AppActivity as Android does (create, start, resume), then plays the
 * engine by making the CommonFunction calls given in -Dcalls ("name:arg,arg;name"), and prints
 * what the game shows: the view tree, the dialog on top and the activities it started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("Started " + activity.getLocalClassName() + " of " + CommonFunction.getPackageName());
		// Blank entries, such as one left by a trailing semicolon, are skipped. The printed result
		// is the method's return value, null for a void method.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (!call.trim().isEmpty()) {
				System.out.println(call.trim() + " -> " + engineCall(call.trim()));
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		System.out.println("Shows:");
		print(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog still showing is reported, with its buttons listed positive, neutral then
		// negative, leaving out absent or hidden ones.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top:");
			if (dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
					Button button = alert.getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) {
						System.out.println("  button " + button.getText());
					}
				}
			}
			print(dialog.getWindow().getDecorView(), "  ");
		}
		// Drains the queue of started activities, printing each in the order it was started.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("Started activity: " + started);
		}
	}

	private static Object engineCall(String call) throws Exception {
		String[] nameAndArgs = call.split(":", 2);
		// The limit of -1 keeps empty arguments: "f:a," gives two arguments, a and an empty
		// string, and "f:" gives one empty argument. A call with no colon has none.
		String[] args = nameAndArgs.length > 1 ? nameAndArgs[1].split(",", -1) : new String[0];
		for (Method method : CommonFunction.class.getMethods()) {
			// The first public method with a matching name and parameter count is used. Parameters
			// of type int, float or boolean are parsed from the text; any other type receives the
			// raw string.
			if (method.getName().equals(nameAndArgs[0]) && method.getParameterCount() == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					Class<?> type = method.getParameterTypes()[i];
					values[i] = type == int.class ? Integer.valueOf(args[i]) : type == float.class ? Float.valueOf(args[i])
							: type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
				}
				return method.invoke(null, values);
			}
		}
		throw new NoSuchMethodException(call);
	}

	private static void print(View view, String indent) {
		// Hidden or gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		// Only sizes set in pixels are printed; MATCH_PARENT and WRAP_CONTENT are negative and are
		// left out.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && view.getLayoutParams().width >= 0) {
			ViewGroup.MarginLayoutParams set = (ViewGroup.MarginLayoutParams) view.getLayoutParams(); // what the code asked for
			line.append(" set " + set.width + "x" + set.height + " margins left " + set.leftMargin + " top " + set.topMargin
					+ " right " + set.rightMargin + " bottom " + set.bottomMargin);
		}
		if (view.getBackground() instanceof ColorDrawable) {
			// The colour prints as eight hex digits with alpha first, e.g. opaque red as
			// #FFFF0000.
			line.append(String.format(" colour #%08X", ((ColorDrawable) view.getBackground()).getColor()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"" + ((TextView) view).getText() + "\"");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
