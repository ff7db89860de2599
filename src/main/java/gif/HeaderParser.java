/*
 * Holds a GIF's byte data beside its parsed GifHeader, with no logic of its own.
 */
package gif;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

public class HeaderParser {
    public ByteBuffer data;
    public GifHeader header;
}
