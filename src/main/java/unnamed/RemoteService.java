/*
 * Defines a Binder IPC contract of six calls, five returning strings and one a boolean, split into
 * Stub and Proxy. Stub.asInterface returns the local object when the binder lives in this process
 * and otherwise wraps it in a Proxy. Proxy methods put an interface token and an argument into a
 * Parcel, transact with codes 1 to 6 and read the reply. Stub.onTransact unpacks the same codes on
 * the serving side and calls the implementation. Token strings are built when needed by
 * decodeString from encoded hex text and a secret number.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    /**
     * Sent as transaction code 1; like second through fourth, one string argument travels in the
     * request Parcel and one string comes back.
     */
    String first(String value) throws RemoteException;

    String second(String orig) throws RemoteException;

    String third(String key) throws RemoteException;

    String fourth(String imei) throws RemoteException;

    /**
     * Code 5; the boolean crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean fifth() throws RemoteException;

    /**
     * Code 6; sends nothing besides the interface token.
     */
    String sixth() throws RemoteException;

    /**
     * Server-side base: subclasses implement the six methods, and Binder routes incoming
     * transactions to them through onTransact.
     */
    abstract class Stub extends Binder implements RemoteService {

        private static final String DESCRIPTOR = decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 104);

        /**
         * Cast an IBinder object into a RemoteService interface,
         * generating a proxy if needed.
         */
        public static RemoteService asInterface(IBinder obj) {
            // A null binder maps to a null interface rather than a proxy.
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface returns the object registered in this process for the
                // descriptor, so same-process callers skip Parcel marshalling.
                IInterface iin = obj.queryLocalInterface(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 107));
                if (iin != null && iin instanceof RemoteService) {
                    return (RemoteService) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        /**
         * Fallback used by Proxy methods when transact returns false; it stays null until
         * sDefaultImpl is assigned.
         */
        public static RemoteService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Decodes a hex string whose bytes are xor-chained with the given secret.
         */
        private static String decodeString(String value, int secret) {
            try {
                int buffLen = value.length() / 2;
                char[] chars = value.toCharArray();
                byte[] bytes = new byte[buffLen];
                for (int i = 0; i < buffLen; i++) {
                    int j = i * 2;
                    bytes[i] = (byte) ((com.obraren.game.commongamenew.StringDecoder.decode("").indexOf(chars[j]) << 4)
                            | com.obraren.game.commongamenew.StringDecoder.decode("").indexOf(chars[j + 1]));
                }

                // m is the secret with 0x0e flipped: for secret 104 (0x68) it is 0x66, or 102.
                byte m = (byte) (secret ^ 0xe);
                bytes[0] ^= 0x3b;
                byte x = bytes[0];
                // Each step needs the previous byte already decoded, so bytes must be processed
                // left to right.
                for (int i = 1; i < buffLen; i++) {
                    bytes[i] = (byte) (x ^ bytes[i] ^ m);
                    x = bytes[i];
                }

                return new String(bytes, com.obraren.game.commongamenew.StringDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded on every call and used both to answer INTERFACE_TRANSACTION and to check
            // each incoming token.
            String descriptor = decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 58);
            String result;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    switch (code) {
                        case 1:
                            // enforceInterface throws SecurityException when the caller's token
                            // differs, so a mismatched client never reaches the implementation.
                            data.enforceInterface(descriptor);
                            result = this.first(data.readString());
                            // The status goes before the result so the Proxy's readException finds
                            // it at the front of the reply.
                            reply.writeNoException();
                            reply.writeString(result);
                            break;
                        case 2:
                            data.enforceInterface(descriptor);
                            result = this.second(data.readString());
                            reply.writeNoException();
                            reply.writeString(result);
                            break;
                        case 3:
                            data.enforceInterface(descriptor);
                            result = this.third(data.readString());
                            reply.writeNoException();
                            reply.writeString(result);
                            break;
                        case 4:
                            data.enforceInterface(descriptor);
                            result = this.fourth(data.readString());
                            reply.writeNoException();
                            reply.writeString(result);
                            break;
                        case 5:
                            data.enforceInterface(descriptor);
                            boolean _result = this.fifth();
                            reply.writeNoException();
                            // Encoded as 1 or 0; the Proxy treats any nonzero int as true.
                            reply.writeInt(_result ? 1 : 0);
                            break;
                        case 6:
                            data.enforceInterface(descriptor);
                            result = this.sixth();
                            reply.writeNoException();
                            reply.writeString(result);
                            break;
                        default:
                            // Unknown codes go to Binder's default handling, which serves built-in
                            // codes and returns false for the rest.
                            return super.onTransact(code, data, reply, flags);
                    }
                    return true;
            }
        }

        /**
         * Client side that forwards every call through the wrapped IBinder.
         */
        private static class Proxy implements RemoteService {

            /**
             * Static, so one value is shared by every Proxy; when set, it answers calls whose
             * transact returns false.
             */
            public static RemoteService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Decodes a hex string whose bytes are xor-chained with the given secret.
             */
            private static String decodeString(String value, int secret) {
                try {
                    int buffLen = value.length() / 2;
                    char[] chars = value.toCharArray();
                    byte[] bytes = new byte[buffLen];
                    for (int i = 0; i < buffLen; i++) {
                        int j = i * 2;
                        bytes[i] = (byte) ((com.obraren.game.commongamenew.StringDecoder.decode("").indexOf(chars[j]) << 4)
                                | com.obraren.game.commongamenew.StringDecoder.decode("").indexOf(chars[j + 1]));
                    }

                    byte m = (byte) (secret ^ 0x56);
                    bytes[0] ^= 0x68;
                    byte x = bytes[0];
                    for (int i = 1; i < buffLen; i++) {
                        bytes[i] = (byte) (x ^ bytes[i] ^ m);
                        x = bytes[i];
                    }

                    return new String(bytes, com.obraren.game.commongamenew.StringDecoder.decode(""));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String first(String oldKey) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 54));
                    _data.writeString(oldKey);
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // The reply is read unless transact failed and a default implementation
                    // exists; only that combination goes to sDefaultImpl. The other methods test
                    // the same case written the other way round.
                    if (_status || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the remote side wrote into the reply.
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().first(oldKey);
                    }
                } finally {
                    // Both Parcels go back to the pool in finally, also when readException throws,
                    // and must not be used after recycle.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String second(String plain) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 13));
                    _data.writeString(plain);
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().second(plain);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String third(String key) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 17));
                    _data.writeString(key);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().third(key);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String fourth(String imei) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 67));
                    _data.writeString(imei);
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().fourth(imei);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean fifth() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Like sixth, sends only the interface token, since the call takes no
                    // argument.
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 14));
                    boolean _status = this.mRemote.transact(5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().fifth();
                    } else {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            @Override
            public String sixth() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString(com.obraren.game.commongamenew.StringDecoder.decode(""), 122));
                    boolean _status = this.mRemote.transact(6, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().sixth();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }
        }
    }
}
