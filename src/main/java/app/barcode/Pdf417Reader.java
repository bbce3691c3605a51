/*
 * Locates PDF417 symbols in a binary image and decodes each one into a Result that carries the
 * text, the raw bytes, the corner points, the error-correction level and any extra PDF417
 * metadata. decodeBarcodes is the shared path. The detector returns one bit matrix plus one point
 * array per symbol found. Entries 4 to 7 of each array, together with a width range estimated from
 * horizontal point distances, go to the scanning decoder. decode asks for one symbol and returns
 * the first result. decodeMultiple asks for all of them and turns format or checksum failures into
 * NotFoundException.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.google.zxing.pdf417.detector.Detector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

    /**
     * An exception from the decoder on any symbol propagates, so results already built for earlier
     * symbols in the same call are discarded.
     */
    public static Result[] decodeBarcodes(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);

        for (ResultPoint[] points : detectorResult.getPoints()) {
            // All symbols share the detector's single bit matrix; only the point array and the
            // width range differ between iterations.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
                    points[4],
                    points[5],
                    points[6],
                    points[7],
                    minWidth(points),
                    maxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther is null when the decoder produced no extra PDF417 metadata, and then the
            // metadata entry is left out.
            PDF417ResultMetadata pdf417Result = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417Result != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417Result);
            }
            results.add(result);
        }

        return results.toArray(new Result[results.size()]);
    }

    /**
     * Takes the largest of four horizontal distances, scaling the two pairs (6,2) and (7,3) by
     * 17/18 with integer division; e.g. distances 34, 36, 30 and 36 give 34, 34, 30 and 34, so the
     * result is 34.
     */
    public static int maxWidth(ResultPoint[] points) {
        return Math.max(Math.max(xDistance(points[0], points[4]), xDistance(points[6], points[2]) * 17 / 18),
                Math.max(xDistance(points[1], points[5]), xDistance(points[7], points[3]) * 17 / 18));

    }

    /**
     * The difference is made absolute and truncated toward zero; a missing point gives 0, which
     * cannot exceed a real distance in maxWidth.
     */
    public static int xDistance(ResultPoint a, ResultPoint b) {
        return (a == null || b == null) ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    public static int minWidth(ResultPoint[] points) {
        return Math.min(Math.min(xDistanceOrMax(points[0], points[4]), xDistanceOrMax(points[6], points[2]) * 17 / 18),
                Math.min(xDistanceOrMax(points[1], points[5]), xDistanceOrMax(points[7], points[3]) * 17 / 18));
    }

    /**
     * Returns Integer.MAX_VALUE instead of 0 when either point is null.
     */
    public static int xDistanceOrMax(ResultPoint a, ResultPoint b) {
        return (a == null || b == null) ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException,
            FormatException,
            ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException,
            FormatException,
            ChecksumException {
        // multiple is false here, and an empty result array becomes NotFoundException rather than
        // an index error.
        Result[] result = decodeBarcodes(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image,
                                          Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            return decodeBarcodes(image, hints, true);
        } catch (FormatException | ChecksumException ignored) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

}
