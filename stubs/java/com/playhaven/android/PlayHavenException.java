/* Stand-in for the PlayHaven SDK: its checked exception. */
package com.playhaven.android;

public class PlayHavenException extends Exception {
}
