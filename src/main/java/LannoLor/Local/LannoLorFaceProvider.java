/*
 * Stores clock faces behind a content URI: name and colour rows in a SQLite table, plus one image
 * file per row. Every request passes through match, which throws for anything other than the faces
 * collection or a numeric item under it. where and whereArgs narrow item requests to that _id.
 * Each write notifies the request URI, so cursors from query reload.
 */
package LannoLor.Local;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * Managed peer of lannolor.local.LannoLorFaceProvider: saved clock faces (name and colour) in
 * SQLite, and each face's image in the file faces/ID of the app's files dir.
 */
public class LannoLorFaceProvider
{
	public static final String AUTHORITY = "org.norrevia.lannolor.faces";
	public static final Uri FACES_URI = Uri.parse("content://" + AUTHORITY + "/faces");
	private static final String TABLE = "faces";
	private static final String FACE_TYPE = "/vnd.org.norrevia.lannolor.face";
	private static final int FACES = 1, FACE = 2;
	private static final UriMatcher uris = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uris.addURI(AUTHORITY, TABLE, FACES);
		// The # wildcard matches only a numeric segment, so faces/7 is FACE, while faces/7/image
		// or faces/abc match nothing.
		uris.addURI(AUTHORITY, TABLE + "/#", FACE);
	}

	private final lannolor.local.LannoLorFaceProvider wrapper;
	private SQLiteOpenHelper helper;

	public LannoLorFaceProvider(lannolor.local.LannoLorFaceProvider wrapper)
	{
		this.wrapper = wrapper;
	}

	public boolean onCreate()
	{
		// The helper opens the database lazily, on the first getReadableDatabase or
		// getWritableDatabase call, and creates the table at that point.
		helper = new SQLiteOpenHelper(wrapper.getContext(), "faces.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				// As INTEGER PRIMARY KEY, _id is the row id, so the id that insertOrThrow returns
				// is the face's _id.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, name TEXT, color INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// An unknown URI throws from where before the database is touched.
		Cursor faces = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
		faces.setNotificationUri(wrapper.getContext().getContentResolver(), uri);
		return faces;
	}

	public Uri insert(Uri uri, ContentValues values)
	{
		// Called only to reject unknown URIs; an item URI still inserts a new row.
		match(uri);
		// insertOrThrow throws on failure instead of returning -1, so a faces/-1 URI is never
		// built.
		Uri face = ContentUris.withAppendedId(FACES_URI, helper.getWritableDatabase().insertOrThrow(TABLE, null, values));
		changed(uri);
		return face;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
		changed(uri);
		return count;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
		changed(uri);
		return count;
	}

	public String getType(Uri uri)
	{
		// Example: FACES_URI gives vnd.android.cursor.dir/vnd.org.norrevia.lannolor.face.
		return (match(uri) == FACES ? ContentResolver.CURSOR_DIR_BASE_TYPE : ContentResolver.CURSOR_ITEM_BASE_TYPE) + FACE_TYPE;
	}

	/** The face's image, opened in {@code mode}; a write mode creates it. */
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		if (match(uri) != FACE)
			throw new IllegalArgumentException("No image for " + uri);
		File images = new File(wrapper.getContext().getFilesDir(), TABLE);
		// Creates the faces directory on first use. A write mode then creates the file, while
		// reading a face that has no image throws FileNotFoundException.
		images.mkdirs();
		// The last segment is the numeric id that FACE required, so the file is faces/<id> in the
		// files dir.
		return ParcelFileDescriptor.open(new File(images, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
	}

	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{
		// Offset 0 with unknown length covers the whole file.
		return new AssetFileDescriptor(openFile(uri, mode), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
	}

	private static int match(Uri uri)
	{
		int match = uris.match(uri);
		if (match == UriMatcher.NO_MATCH)
			throw new IllegalArgumentException("Unknown URI " + uri);
		return match;
	}

	/** The selection, narrowed to the face's _id on an item URI. */
	private static String where(Uri uri, String selection)
	{
		// Example: the selection name = ? on faces/2 becomes (name = ?) AND (_id = ?), and a null
		// selection gives just _id = ?.
		return match(uri) == FACES ? selection : DatabaseUtils.concatenateWhere(selection, "_id = ?");
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs)
	{
		// The id goes after the caller's arguments, matching the _id placeholder that where puts
		// last.
		return match(uri) == FACES ? selectionArgs
				: DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
	}

	private void changed(Uri uri)
	{
		// Notifies even when no row changed, and uses the URI as given rather than the row's own
		// URI.
		wrapper.getContext().getContentResolver().notifyChange(uri, null);
	}
}
