/*
 * Converts between packed sRGB colors and CAM16 appearance values. fromInt linearizes the channels
 * and goes through XYZ and CAM16 RGB. It then applies adaptation and compression from
 * CamViewingConditions.DEFAULT and derives hue, chroma and lightness, while fromJch takes those
 * three directly. toInt runs the inverse chain for the viewing conditions passed in and hands the
 * resulting XYZ to ColorFactory.fromXyz. Instances are immutable, and both factories derive the
 * last three fields the same way from lightness, chroma and hue.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.NonNull;

public final class Cam16Color {

    /**
     * Hue
     */
    public final float hue;

    /**
     * Chroma
     */
    public final float chroma;

    /**
     * Lightness
     */
    public final float lightness;

    /**
     * Both factories set this to 1.7·J/(1+0.007·J) of the lightness J; J = 50 gives 85/1.35 ≈
     * 62.96.
     */
    public final float brightness;

    /**
     * Both factories store mk·cos(hue) here, mk being the log-compressed colorfulness.
     */
    public final float colorfulness;

    /**
     * Both factories store mk·sin(hue) here.
     */
    public final float saturation;

    /**
     * Stores the six values as given, with no range checks; toInt reads only hue, chroma and
     * lightness.
     */
    public Cam16Color(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
    }

    /**
     * sRGB to CAM16, in the default viewing conditions.
     */
    @NonNull
    public static Cam16Color fromInt(int color) {
        CamViewingConditions viewingConditions = CamViewingConditions.DEFAULT;
        // Channels are 0–255 and are turned into linear light before the matrix step.
        float redL = ColorSpaceMatrices.linearized(Color.red(color));
        float greenL = ColorSpaceMatrices.linearized(Color.green(color));
        float blueL = ColorSpaceMatrices.linearized(Color.blue(color));
        float x = ColorSpaceMatrices.SRGB_TO_XYZ[0][0] * redL + ColorSpaceMatrices.SRGB_TO_XYZ[0][1] * greenL + ColorSpaceMatrices.SRGB_TO_XYZ[0][2] * blueL;
        float y = ColorSpaceMatrices.SRGB_TO_XYZ[1][0] * redL + ColorSpaceMatrices.SRGB_TO_XYZ[1][1] * greenL + ColorSpaceMatrices.SRGB_TO_XYZ[1][2] * blueL;
        float z = ColorSpaceMatrices.SRGB_TO_XYZ[2][0] * redL + ColorSpaceMatrices.SRGB_TO_XYZ[2][1] * greenL + ColorSpaceMatrices.SRGB_TO_XYZ[2][2] * blueL;

        // XYZ is moved into the CAM16 cone space, where the per-channel adaptation factors rgbD
        // apply.
        float rD = ColorSpaceMatrices.XYZ_TO_CAM16RGB[0][0] * x + ColorSpaceMatrices.XYZ_TO_CAM16RGB[0][1] * y + ColorSpaceMatrices.XYZ_TO_CAM16RGB[0][2] * z;
        float gD = ColorSpaceMatrices.XYZ_TO_CAM16RGB[1][0] * x + ColorSpaceMatrices.XYZ_TO_CAM16RGB[1][1] * y + ColorSpaceMatrices.XYZ_TO_CAM16RGB[1][2] * z;
        float bD = ColorSpaceMatrices.XYZ_TO_CAM16RGB[2][0] * x + ColorSpaceMatrices.XYZ_TO_CAM16RGB[2][1] * y + ColorSpaceMatrices.XYZ_TO_CAM16RGB[2][2] * z;

        // Compression works on the magnitude so the fractional power is defined for negative
        // responses; the sign is put back below.
        float rAF =
                (float) Math.pow(
                        viewingConditions.fl * Math.abs(rD * viewingConditions.rgbD[0]) / 100.0, 0.42);
        float gAF =
                (float) Math.pow(
                        viewingConditions.fl * Math.abs(gD * viewingConditions.rgbD[1]) / 100.0, 0.42);
        float bAF =
                (float) Math.pow(
                        viewingConditions.fl * Math.abs(bD * viewingConditions.rgbD[2]) / 100.0, 0.42);
        // Saturating response 400·x/(x+27.13): x = 27.13 gives 200, and the value never reaches
        // 400.
        float rA = Math.signum(rD * viewingConditions.rgbD[0]) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD * viewingConditions.rgbD[1]) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD * viewingConditions.rgbD[2]) * 400.0F * bAF / (bAF + 27.13F);

        // redness-greenness
        float aA = (float) (rA * 11.0 + gA * -12.0 + bA) / 11.0F;
        // yellowness-blueness
        float bA_ = (float) (rA + gA - bA * 2.0) / 9.0F;

        // auxiliary components
        float u = (20.0F * rA + 20.0F * gA + 21.0F * bA) / 20.0F;
        float p2 = (40.0F * rA + 20.0F * gA + bA) / 20.0F;

        // hue
        float atan2 = (float) Math.atan2(bA_, aA);
        float atanDegrees = atan2 * 180.0F / (float) Math.PI;
        // atan2 yields −180 to 180 degrees, so negatives are wrapped; −90 becomes 270, keeping hue
        // in [0, 360).
        float hue =
                atanDegrees < 0
                        ? atanDegrees + 360.0F
                        : atanDegrees >= 360 ? atanDegrees - 360.0F : atanDegrees;
        float hueRadians = hue * (float) Math.PI / 180.0F;

        // achromatic response to color
        float ac = p2 * viewingConditions.nbb;
        // Lightness J = 100·(A/Aw)^(c·z), with A the achromatic response; A equal to Aw gives J =
        // 100.
        float j = 100.0F * (float) Math.pow(ac / viewingConditions.aw, viewingConditions.surroundFactor * viewingConditions.z);
        Math.sqrt(j / 100.0F);
        // hues below 20.14 degrees are taken one turn further for the eccentricity
        float huePrime = hue < 20.14 ? hue + 360.0F : hue;
        // Eccentricity factor times the opponent magnitude √(a²+b²), scaled by surround and
        // background terms and divided by u + 0.305.
        float t =
                (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8)
                        * 0.25F
                        * 3846.1538F
                        * viewingConditions.nc
                        * viewingConditions.ncb
                        * (float) Math.sqrt(aA * aA + bA_ * bA_)
                        / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by √(J/100), so zero lightness gives zero chroma.
        float c = (float) Math.sqrt(j / 100.0) * alpha;
        float m = viewingConditions.flRoot * c;
        Math.sqrt(alpha * viewingConditions.surroundFactor / (viewingConditions.aw + 4.0F));
        // 43.85965 is 1/0.0228, so mk = ln(1 + 0.0228·M)/0.0228; M = 0 gives 0.
        float mk = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float mA = (float) Math.cos(hueRadians) * mk;
        float mB = (float) Math.sin(hueRadians) * mk;

        // Hue, chroma and lightness come from the steps above; the last three follow the same
        // formulas as fromJch.
        return new Cam16Color(hue, c, j, 1.7f * j / (1 + 0.007f * j), mA, mB);
    }

    /**
     * Creates a color from lightness, chroma and hue in the default viewing conditions.
     *
     * @param j Lightness
     * @param c Chroma
     * @param h Hue
     */
    @NonNull
    public static Cam16Color fromJch(float j, float c, float h) {
        // J, C and h are stored unchanged; only the colorfulness components depend on the viewing
        // conditions, through flRoot.
        CamViewingConditions viewingConditions = CamViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float m = viewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.surroundFactor / (viewingConditions.aw + 4.0F));
        // Same log compression as fromInt, so a given chroma yields the same mA and mB.
        float mk = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        float hueRadians = h * (float) Math.PI / 180.0F;
        float mA = (float) Math.cos(hueRadians) * mk;
        float mB = (float) Math.sin(hueRadians) * mk;
        return new Cam16Color(h, c, j, 1.7f * j / (1 + 0.007f * j), mA, mB);
    }

    /**
     * CAM16 to sRGB
     *
     * @param viewingConditions viewingConditions
     * @return color
     */
    public final int toInt(@NonNull CamViewingConditions viewingConditions) {
        // Zero chroma or zero lightness gives 0 here, avoiding a division by √0.
        float cher = chroma == 0.f || lightness == 0.f ? 0.f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Exponent 1.1111 is 1/0.9, undoing the t^0.9 step of fromInt to recover t.
        float cernt = (float) Math.pow(cher / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);
        float hueRadians = hue * (float) Math.PI / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(2.0 + hueRadians) + 3.8);
        // Achromatic response from lightness by inverting J = 100·(A/Aw)^(c·z); J = 100 gives Aw.
        float acy0 = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surroundFactor / viewingConditions.z);
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        float p2 = acy0 / viewingConditions.nbb;

        float sinAy = (float) Math.sin(hueRadians);
        float cosAx = (float) Math.cos(hueRadians);

        // Solves for the opponent magnitude from t, the eccentricity term and the hue direction;
        // with t = 0 it is 0, which makes the color achromatic.
        float n = (0.305f + p2) * 23 * cernt / (23 * p1 + 11 * cernt * cosAx + 108 * cernt * sinAy);

        float ad = n * cosAx;
        float bd = n * sinAy;
        // Fixed linear combination that turns p2 and the opponent pair back into three
        // post-adaptation responses.
        float rA = (460f * p2 + 451f * ad + 288f * bd) / 1403f;
        float gA = (460f * p2 - 891f * ad - 261f * bd) / 1403f;
        float bA = (460f * p2 - 220f * ad - 6300f * bd) / 1403f;


        // Inverse of the 400·x/(x+27.13) compression, where 2.380952 is 1/0.42. A response of 200
        // gives x = 27.13, and the max keeps the base from going negative.
        float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, 27.13 * Math.abs(rA) / (400.0 - Math.abs(rA))), 2.380952380952381);
        float gC = Math.signum(gA) * (100.0F / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, 27.13 * Math.abs(gA) / (400.0 - Math.abs(gA))), 2.380952380952381);
        float bC = Math.signum(bA) * (100.0F / viewingConditions.fl) * (float) Math.pow((float) Math.max(0.0, 27.13 * Math.abs(bA) / (400.0 - Math.abs(bA))), 2.380952380952381);

        // Dividing by rgbD undoes the per-channel adaptation applied in fromInt.
        float rD = rC / viewingConditions.rgbD[0];
        float gD = gC / viewingConditions.rgbD[1];
        float bD = bC / viewingConditions.rgbD[2];

        float x = ColorSpaceMatrices.CAM16RGB_TO_XYZ[0][0] * rD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[0][1] * gD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[0][2] * bD;
        float y = ColorSpaceMatrices.CAM16RGB_TO_XYZ[1][0] * rD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[1][1] * gD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[1][2] * bD;
        float z = ColorSpaceMatrices.CAM16RGB_TO_XYZ[2][0] * rD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[2][1] * gD + ColorSpaceMatrices.CAM16RGB_TO_XYZ[2][2] * bD;

        int argb = ColorFactory.fromXyz(x, y, z);

        return argb;
    }
}
