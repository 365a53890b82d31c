/*
 * Extends ByteArrayOutputStream so that its backing arrays are borrowed from a ByteArrayPool and
 * handed back to it. The constructor borrows an array, growth borrows a larger one and returns the
 * old one, and close or finalize returns the current array.
 */
package com.galsanex.sdkservice.image;

import java.io.ByteArrayOutputStream;

/**
 * 输出流来存储组装数据块。缓冲区在关闭时被归还,在以后finalized。
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool,int size) {
        this.pool  = pool;
        // Requests below 256 are raised to 256.
        this.buf = this.pool.getBuf(Math.max(size,256));
    }

    @Override
    public void close() {
        try {
            pool.returnBuf(buf);
            // Cleared after returning, because the pool now owns that array.
            buf = null;
            super.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void finalize(){
        pool.returnBuf(buf);
    }

    // 注意 ： 这些方法应该在这个类以下同步。确保所有的访问它们的调用者同步对象。
    private void ensureCapacity(int minAdd){
        if (count + minAdd <= buf.length) {
            return;
        }
        // Expand if necessary
        byte[] oldBuffer = buf;
        // Growth asks for twice the needed size. For example, 300 bytes held plus 100 to add
        // requests 800.
        byte[] newBuffer = pool.getBuf((minAdd + count) * 2);
        System.arraycopy(oldBuffer, 0, newBuffer, 0, count);
        pool.returnBuf(buf);
        buf = newBuffer;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    // 不声明受检异常直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
