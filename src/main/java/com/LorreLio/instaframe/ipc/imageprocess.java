/*
 * Binder interface between the app and InstaFrameService, together with its server-side Stub. A
 * client obtains an implementation through asInterface, and calls go through ImageProcessProxy as
 * parcels tagged with a transaction code. onTransact then unpacks each parcel and calls the
 * matching method on the service's implementation.
 */
package com.LorreLio.instaframe.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface imageprocess extends IInterface {
	void makeboderasync(int index, int ratio) throws RemoteException;

	String makebodersync(int index, int ratio) throws RemoteException;

	void clearspaceasync() throws RemoteException;

	void decode_asserts() throws RemoteException;

	int deleteFile(String path) throws RemoteException;

	void showInterstitialAd() throws RemoteException;

	public static abstract class Stub extends Binder implements imageprocess {
		private static final String DESCRIPTOR = "com.LorreLio.instaframe.ipc.imageprocess";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an imageprocess interface,
		 * generating a proxy if needed.
		 */
		public static imageprocess asInterface(IBinder obj) {
			// A null binder yields null instead of a proxy.
			if ((obj == null)) {
				return null;
			}
			// In the same process the binder is the Stub itself, so it is returned directly and
			// calls skip parceling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof imageprocess))) {
				return ((imageprocess) iin);
			}
			return new ImageProcessProxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_makeboderasync: {
				// Each case first checks the interface token that the proxy wrote, rejecting
				// parcels meant for another interface.
				data.enforceInterface(DESCRIPTOR);
				int index = data.readInt();
				int ratio = data.readInt();
				// One-way cases write nothing to the reply, which the proxy passes as null.
				this.makeboderasync(index, ratio);
				return true;
			}
			case TRANSACTION_makebodersync: {
				data.enforceInterface(DESCRIPTOR);
				int index = data.readInt();
				int ratio = data.readInt();
				String path = this.makebodersync(index, ratio);
				// Writes the no-exception marker that the proxy's readException expects ahead of
				// the result.
				reply.writeNoException();
				reply.writeString(path);
				return true;
			}
			case TRANSACTION_clearspaceasync: {
				data.enforceInterface(DESCRIPTOR);
				this.clearspaceasync();
				return true;
			}
			case TRANSACTION_decode_asserts: {
				data.enforceInterface(DESCRIPTOR);
				this.decode_asserts();
				return true;
			}
			case TRANSACTION_deleteFile: {
				data.enforceInterface(DESCRIPTOR);
				String path = data.readString();
				int result = this.deleteFile(path);
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			case TRANSACTION_showInterstitialAd: {
				data.enforceInterface(DESCRIPTOR);
				this.showInterstitialAd();
				return true;
			}
			}
			// Unknown codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * These codes must match the ones the proxy sends; renumbering only one side would route
		 * calls to the wrong method.
		 */
		static final int TRANSACTION_makeboderasync = 1;
		static final int TRANSACTION_makebodersync = 2;
		static final int TRANSACTION_clearspaceasync = 3;
		static final int TRANSACTION_decode_asserts = 4;
		static final int TRANSACTION_deleteFile = 5;
		static final int TRANSACTION_showInterstitialAd = 6;

	}
}
