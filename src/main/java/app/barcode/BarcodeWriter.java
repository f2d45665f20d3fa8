package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * Interface that encodes contents into a barcode matrix of the given format and size.
 */
public interface BarcodeWriter {

    /**
     * Encodes the contents into a barcode matrix.
     *
     * @param contents The contents to encode
     * @param format The format to be used
     * @param width The width
     * @param height The height
     * @return The encoded matrix
     */
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException;

    /**
     * Like encode, but also takes ZXing EncodeHintType options; what type each map value must have
     * depends on its hint key.
     */
    BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                                     Map<EncodeHintType, ?> hints) throws WriterException;
}
