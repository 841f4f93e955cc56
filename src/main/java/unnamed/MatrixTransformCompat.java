package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Implementation of {@link MatrixTransformImpl} specifically for API 21+.
 */
@RequiresApi(21)
public class MatrixTransformCompat extends MatrixTransformImpl {

    // Keep track whether the methods used in this class are supported on the current device.
    public static boolean globalTransformSupported = true;
    /**
     * Both flags are static, so one failure disables the call for every instance for the rest of
     * the process.
     */
    public static boolean localTransformSupported = true;

    @Override
    public void mapMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        // Once the method has been found missing, the matrix is left unchanged.
        if (globalTransformSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalTransformSupported = false;
            }
        }
    }

    @Override
    public void mapMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        if (localTransformSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localTransformSupported = false;
            }
        }
    }
}
