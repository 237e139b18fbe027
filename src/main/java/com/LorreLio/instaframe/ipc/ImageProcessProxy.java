/*
 * Client-side proxy for a remote imageprocess. Each method writes the interface token and its
 * arguments into a Parcel and sends it through the binder with the matching transaction code from
 * imageprocess.Stub. Calls without a result go one-way and return at once. Calls with a result
 * block, rethrow any exception the service reported, and then read the value.
 */
package com.LorreLio.instaframe.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ImageProcessProxy implements imageprocess {
	private IBinder mRemote;

	ImageProcessProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public String getInterfaceDescriptor() {
		return "com.LorreLio.instaframe.ipc.imageprocess";
	}

	public void makeboderasync(int index, int ratio) throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			// Arguments must be written in the order the Stub reads them: token, then index, then
			// ratio.
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			_data.writeInt(index);
			_data.writeInt(ratio);
			// FLAG_ONEWAY with a null reply means the call does not wait, and exceptions on the
			// service side are never seen here.
			mRemote.transact(imageprocess.Stub.TRANSACTION_makeboderasync, _data, null,
					IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}

	public String makebodersync(int index, int ratio) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		String _result;
		try {
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			_data.writeInt(index);
			_data.writeInt(ratio);
			mRemote.transact(imageprocess.Stub.TRANSACTION_makebodersync, _data, _reply, 0);
			// Rethrows an exception the service recorded in the reply before the result is read.
			_reply.readException();
			_result = _reply.readString();
		} finally {
			// Both parcels come from the shared pool and are recycled even when transact throws.
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public void clearspaceasync() throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			mRemote.transact(imageprocess.Stub.TRANSACTION_clearspaceasync, _data, null,
					IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}

	public void decode_asserts() throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			mRemote.transact(imageprocess.Stub.TRANSACTION_decode_asserts, _data, null,
					IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}

	public int deleteFile(String path) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			// The path is the only argument, and it is read back as a string by the Stub.
			_data.writeString(path);
			mRemote.transact(imageprocess.Stub.TRANSACTION_deleteFile, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	public void showInterstitialAd() throws RemoteException {
		Parcel _data = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.LorreLio.instaframe.ipc.imageprocess");
			mRemote.transact(imageprocess.Stub.TRANSACTION_showInterstitialAd, _data, null,
					IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}
}
