package app.qrcode;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

/**
 * This object renders a QR Code as a BitMatrix without a quiet zone.
 *
 */
public final class QrCodeWriter implements Writer {

    /**
     * Encode {@code contents} to {@code width}*{@code height} BitMatrix
     *
     * @param contents  The contents to encode.
     * @param format The barcode format to generate. Must be {@code BarcodeFormat.QR_CODE}.
     * @param width     The width in pixels of the resulting BitMatrix.
     * @param height    The height in pixels of the resulting BitMatrix.
     * @return BitMatrix representing encoded QR Code.
     * @throws WriterException Error encoding QR Code
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws com.google.zxing.WriterException {
        return this.encode(contents, format, width, height, null);
    }

    /**
     * Encode {@code contents} to {@code width}*{@code height} BitMatrix
     *
     * @param contents The contents to encode.
     * @param format   The barcode format to generate. Must be {@code BarcodeFormat.QR_CODE}.
     * @param width    The width in pixels of the resulting BitMatrix.
     * @param height   The height in pixels of the resulting BitMatrix.
     * @param hints    (Optional) encode hints.
     * @return BitMatrix representing encoded QR Code.
     * @throws WriterException Error encoding QR Code
     * @see QrCodeWriter#encode(String, BarcodeFormat, int, int)
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {

        // Empty text is rejected. Null text throws NullPointerException at this check.
        if (contents.length() == 0) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException(
                    "Can only encode QR_CODE, but got " + format);
        }

        // Zero is allowed. Sizes below the matrix size are raised to the matrix size in
        // renderResult.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + width + 'x'
                            + height);
        }

        // The level defaults to L. A hint value of another type throws ClassCastException at the
        // cast.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        if (hints != null) {
            ErrorCorrectionLevel errorlevel = (ErrorCorrectionLevel) hints
                    .get(EncodeHintType.ERROR_CORRECTION);
            if (errorlevel != null) {
                errorCorrectionLevel = errorlevel;
            }
        }

        // The same hints also reach the encoder, for example the character set.
        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderResult(code, width, height);
    }

    // Scales the QR matrix by the largest whole multiple that fits the requested size, without padding.
    private static BitMatrix renderResult(QRCode code, int width, int height) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            // An encoded code without a matrix is treated as an invalid state.
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // For example, a 21-module code requested at 200x200 gets multiple 9 and a 189x189 matrix.
        // That is smaller than requested, with no margin added to fill the rest. A request of 0
        // gives multiple 1.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);
        AppLogger.info("CtsiQRCodeWriter","renderResult,inputWidth="+inputWidth+",inputHeight="+inputHeight);
        AppLogger.info("CtsiQRCodeWriter","renderResult, old outputWidth="+outputWidth+",old outputHeight="+outputHeight);
        // Taking the smaller ratio keeps modules square. A 300x200 request with 21 modules gives
        // min(14, 9) = 9.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        outputWidth = multiple * inputWidth;
        outputHeight = multiple * inputHeight;
        AppLogger.info("CtsiQRCodeWriter","renderResult,multiple="+multiple);
        AppLogger.info("CtsiQRCodeWriter","renderResult,outputWidth="+outputWidth+",outputHeight="+outputHeight);
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = 0; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = 0; inputX < inputWidth; inputX++, outputX += multiple) {
                // A value of 1 is a dark module, and each one fills a multiple-by-multiple block.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

}
