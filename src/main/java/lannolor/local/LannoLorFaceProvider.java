/*
 * Implements a ContentProvider whose every operation is handled in managed code: onCreate, file
 * opening, type lookup and the four data calls. Class loading registers eight native callbacks
 * with the Mono runtime, and the constructor then creates the managed peer, so the platform can
 * instantiate the provider by its Java name. Each override passes its arguments straight to its
 * native counterpart and returns that result unchanged. Nulls, selection strings and row counts
 * are therefore whatever the managed side decides. The reference list keeps objects reachable for
 * the runtime until it is cleared.
 */
package lannolor.local;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LannoLorFaceProvider extends android.content.ContentProvider implements IGCUserPeer
{
	static final String __md_methods;
	static {
		// Eight entries, one per native method below. In each, colons split the native name, its
		// JNI signature (for getType, (Landroid/net/Uri;)Ljava/lang/String;) and the managed
		// handler getter.
		__md_methods = "n_onCreate:()Z:GetOnCreateHandler\nn_openFile:(Landroid/net/Uri;Ljava/lang/String;)Landroid/os/ParcelFileDescriptor;:GetOpenFile_Landroid_net_Uri_Ljava_lang_String_Handler\nn_openAssetFile:(Landroid/net/Uri;Ljava/lang/String;)Landroid/content/res/AssetFileDescriptor;:GetOpenAssetFile_Landroid_net_Uri_Ljava_lang_String_Handler\nn_delete:(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I:GetDelete_Landroid_net_Uri_Ljava_lang_String_arrayLjava_lang_String_Handler\nn_getType:(Landroid/net/Uri;)Ljava/lang/String;:GetGetType_Landroid_net_Uri_Handler\nn_insert:(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;:GetInsert_Landroid_net_Uri_Landroid_content_ContentValues_Handler\nn_query:(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;:GetQuery_Landroid_net_Uri_arrayLjava_lang_String_Ljava_lang_String_arrayLjava_lang_String_Ljava_lang_String_Handler\nn_update:(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I:GetUpdate_Landroid_net_Uri_Landroid_content_ContentValues_Ljava_lang_String_arrayLjava_lang_String_Handler\n";
		// This must run before any native method below is called, since it binds them. The first
		// string is the managed type's assembly-qualified name.
		mono.android.Runtime.register ("LannoLor.Local.LannoLorFaceProvider, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", LannoLorFaceProvider.class, __md_methods);
	}

	public LannoLorFaceProvider () throws java.lang.Throwable
	{
		// Only the exact class activates a peer here. For a subclass the check fails, and this
		// constructor creates no peer.
		if (getClass () == LannoLorFaceProvider.class)
			TypeManager.Activate ("LannoLor.Local.LannoLorFaceProvider, LannoLor, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	@Override
	public boolean onCreate()
	{ return n_onCreate(); }
	private native boolean n_onCreate();

	@Override
	public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, java.lang.String mode)
	{ return n_openFile(uri, mode); }
	private native android.os.ParcelFileDescriptor n_openFile(android.net.Uri uri, java.lang.String mode);

	@Override
	public android.content.res.AssetFileDescriptor openAssetFile(android.net.Uri uri, java.lang.String mode)
	{ return n_openAssetFile(uri, mode); }
	private native android.content.res.AssetFileDescriptor n_openAssetFile(android.net.Uri uri, java.lang.String mode);

	@Override
	public int delete(android.net.Uri uri, java.lang.String selection, java.lang.String[] selectionArgs)
	{ return n_delete(uri, selection, selectionArgs); }
	private native int n_delete(android.net.Uri uri, java.lang.String selection, java.lang.String[] selectionArgs);

	@Override
	public java.lang.String getType(android.net.Uri uri)
	{ return n_getType(uri); }
	private native java.lang.String n_getType(android.net.Uri uri);

	@Override
	public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values)
	{ return n_insert(uri, values); }
	private native android.net.Uri n_insert(android.net.Uri uri, android.content.ContentValues values);

	@Override
	public android.database.Cursor query(android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder)
	{ return n_query(uri, projection, selection, selectionArgs, sortOrder); }
	private native android.database.Cursor n_query(android.net.Uri uri, java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder);

	@Override
	public int update(android.net.Uri uri, android.content.ContentValues values, java.lang.String selection, java.lang.String[] selectionArgs)
	{ return n_update(uri, values, selection, selectionArgs); }
	private native int n_update(android.net.Uri uri, android.content.ContentValues values, java.lang.String selection, java.lang.String[] selectionArgs);

	/**
	 * The list is created on the first added reference and only ever emptied by clearing, never
	 * shrunk otherwise.
	 */
	java.util.ArrayList refList;
	@Override
	public void monodroidAddReference(java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList();
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences()
	{
		if (refList != null)
			refList.clear();
	}
}
