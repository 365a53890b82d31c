// Stand-in for Tiny's compress engine (com.zxy.tiny.core.CompressEngine): the source of a
// compression, which asFile() turns into a compression to a file.
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {

    private final File source;

    public CompressEngine(File source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}
