/*
 * Exercises the face provider through the application's content resolver. It inserts, queries,
 * updates and deletes rows, checks the MIME types and the rejection of unknown URIs, and writes an
 * image and reads it back.
 */
package lannolor.local;

import static LannoLor.Local.LannoLorFaceProvider.FACES_URI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LannoLorFaceProviderTest
{
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private Uri insert(String name, int color)
	{
		ContentValues face = new ContentValues();
		face.put("name", name);
		face.put("color", color);
		return resolver.insert(FACES_URI, face);
	}

	private List<String> faces()
	{
		List<String> faces = new ArrayList<>();
		// Ordered by _id, so rows come back in insert order.
		try (Cursor cursor = resolver.query(FACES_URI, new String[] { "name", "color" }, null, null, "_id")) {
			while (cursor.moveToNext())
				faces.add(cursor.getString(0) + "=" + cursor.getInt(1));
		}
		return faces;
	}

	@Test
	public void facesAreInsertedQueriedUpdatedAndDeleted()
	{
		Uri red = insert("red", 0xFF0000);
		Uri green = insert("green", 0x00FF00);
		// Consecutive inserts get consecutive ids, since _id is the row id.
		assertEquals(ContentUris.withAppendedId(FACES_URI, ContentUris.parseId(red) + 1), green);
		// 0xFF0000 is 16711680 and 0x00FF00 is 65280.
		assertEquals(List.of("red=16711680", "green=65280"), faces());

		ContentValues color = new ContentValues();
		color.put("color", 1);
		// An item URI needs no selection, because where supplies _id = ? itself.
		assertEquals(1, resolver.update(red, color, null, null));
		color.put("color", 2);
		assertEquals(1, resolver.update(FACES_URI, color, "name = ?", new String[] { "green" }));
		// On green's URI, the where becomes (name = ?) AND (_id = ?) with red and green's id,
		// which no row matches.
		assertEquals(0, resolver.update(green, color, "name = ?", new String[] { "red" }));
		assertEquals(List.of("red=1", "green=2"), faces());

		assertEquals(1, resolver.delete(green, null, null));
		assertEquals(List.of("red=1"), faces());
		// Each write notifies the URI it was given: two inserts on the collection, red's update,
		// the collection update, green's zero-row update and green's delete.
		assertEquals(List.of(FACES_URI, FACES_URI, red, FACES_URI, green, green), shadowOf(resolver).getNotifiedUris()
				.stream().map(notified -> notified.uri).collect(java.util.stream.Collectors.toList()));
	}

	@Test
	public void typesAndUnknownUris()
	{
		assertEquals("vnd.android.cursor.dir/vnd.org.norrevia.lannolor.face", resolver.getType(FACES_URI));
		assertEquals("vnd.android.cursor.item/vnd.org.norrevia.lannolor.face", resolver.getType(Uri.withAppendedPath(FACES_URI, "7")));
		// The # segment admits no further path, so faces/7/image is unknown.
		Uri unknown = Uri.withAppendedPath(FACES_URI, "7/image");
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
	}

	@Test
	public void imageWrittenToAFaceIsReadBack() throws Exception
	{
		Uri face = insert("blue", 0x0000FF);
		byte[] image = { 1, 2, 3, 4 };
		// Mode w creates the file in the faces directory.
		try (ParcelFileDescriptor out = resolver.openFileDescriptor(face, "w");
				FileOutputStream stream = new FileOutputStream(out.getFileDescriptor())) {
			stream.write(image);
		}
		// Reading goes through openAssetFile, which wraps the same file from offset 0.
		try (FileInputStream in = resolver.openAssetFileDescriptor(face, "r").createInputStream()) {
			assertArrayEquals(image, in.readAllBytes());
		}
	}
}
