// Stand-in for the sign-in and sharing service's dialog error.
package com.facebook.android;

public class DialogError extends Throwable {
}
