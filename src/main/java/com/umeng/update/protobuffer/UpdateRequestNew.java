package com.umeng.update.protobuffer;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ByteString;

/**
 * The envelope of an encrypted update check, both ways: version, serial number, signature (the app key),
 * timestamp, encoding of the entity, the entity itself (the AES-encrypted JSON), its checksum and a salt.
 * Encoded as protocol buffers: fields 1 to 8 in that order, strings and bytes length-delimited, numbers as
 * varints.
 */
public final class UpdateRequestNew {

    public enum entityEncodingFormat {
        JSON, JSON_AES
    }

    public static final Adapter ADAPTER = new Adapter();

    public final String version;
    public final Integer serialNo;
    public final String signature;
    public final Integer timestamp;
    public final entityEncodingFormat encryption;
    public final ByteString entity;
    public final String checksum;
    public final String salt;

    UpdateRequestNew(Builder b) {
        version = b.version;
        serialNo = b.serialNo;
        signature = b.signature;
        timestamp = b.timestamp;
        encryption = b.encryption;
        entity = b.entity;
        checksum = b.checksum;
        salt = b.salt;
    }

    public byte[] encode() {
        Buffer out = new Buffer();
        string(out, 1, version);
        number(out, 2, serialNo);
        string(out, 3, signature);
        number(out, 4, timestamp);
        number(out, 5, encryption == null ? null : encryption.ordinal());
        bytes(out, 6, entity);
        string(out, 7, checksum);
        string(out, 8, salt);
        return out.readByteArray();
    }

    private static void string(Buffer out, int field, String value) {
        if (value != null) {
            bytes(out, field, ByteString.encodeUtf8(value));
        }
    }

    private static void bytes(Buffer out, int field, ByteString value) {
        if (value != null) {
            varint(out, field << 3 | 2);
            varint(out, value.size());
            out.write(value);
        }
    }

    private static void number(Buffer out, int field, Integer value) {
        if (value != null) {
            varint(out, field << 3);
            varint(out, value & 0xffffffffL);
        }
    }

    private static void varint(Buffer out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.writeByte((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.writeByte((int) value);
    }

    public static final class Builder {
        String version;
        Integer serialNo;
        String signature;
        Integer timestamp;
        entityEncodingFormat encryption;
        ByteString entity;
        String checksum;
        String salt;

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder serialNo(Integer serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder encryption(entityEncodingFormat encryption) {
            this.encryption = encryption;
            return this;
        }

        public Builder entity(ByteString entity) {
            this.entity = entity;
            return this;
        }

        public Builder checksum(String checksum) {
            this.checksum = checksum;
            return this;
        }

        public Builder salt(String salt) {
            this.salt = salt;
            return this;
        }

        public UpdateRequestNew build() {
            return new UpdateRequestNew(this);
        }
    }

    public static final class Adapter {

        public UpdateRequestNew decode(byte[] bytes) throws IOException {
            Buffer in = new Buffer().write(bytes);
            Builder b = new Builder();
            while (!in.exhausted()) {
                long tag = varint(in);
                int field = (int) (tag >>> 3);
                if ((tag & 7) == 0) {
                    int value = (int) varint(in);
                    if (field == 2) {
                        b.serialNo(value);
                    } else if (field == 4) {
                        b.timestamp(value);
                    } else if (field == 5 && value >= 0 && value < entityEncodingFormat.values().length) {
                        b.encryption(entityEncodingFormat.values()[value]);
                    }
                } else if ((tag & 7) == 2) {
                    ByteString value = in.readByteString(varint(in));
                    switch (field) {
                        case 1: b.version(value.utf8()); break;
                        case 3: b.signature(value.utf8()); break;
                        case 6: b.entity(value); break;
                        case 7: b.checksum(value.utf8()); break;
                        case 8: b.salt(value.utf8()); break;
                        default: break;
                    }
                } else {
                    throw new ProtocolException("unexpected wire type " + (tag & 7));
                }
            }
            return b.build();
        }

        private static long varint(Buffer in) throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (in.exhausted()) {
                    throw new ProtocolException("truncated varint");
                }
                byte b = in.readByte();
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new ProtocolException("malformed varint");
        }
    }
}
