/*
 * Uses reflection to check that the committed R class still matches the packaged resources. It
 * walks each nested type, such as R.id or R.layout, and uses the type's simple name as the
 * resource type. Each constant found by name must carry the number the runtime gives it and must
 * map back to its own entry name.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R.java keeps its numbers: each shipped resource answers to its own constant. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void eachShippedConstantResolvesToItsOwnResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int shipped = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.sylanix.ngo.tamil.thirukural.donate");
				// getIdentifier returns 0 for a name the resources don't ship, so such a constant
				// is skipped rather than failed.
				if (id != 0) {
					shipped++;
					assertEquals(field.getName(), field.getInt(null), id);
					assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
				}
			}
		}
		// Stops the test from passing on an empty loop when no lookup resolves.
		assertTrue(shipped > 100);
	}
}
