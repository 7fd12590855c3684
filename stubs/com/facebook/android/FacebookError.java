// Stand-in for the sign-in and sharing service's error.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
