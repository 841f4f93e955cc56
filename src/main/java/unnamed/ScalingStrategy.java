/*
 * Strategies that take source and requested sizes and return a float scale factor plus an int
 * value from getSampleSize. Shared instances are exposed as constants. DEFAULT_STRATEGY, the
 * NoneStrategy instance, is registered as the default of the STRATEGY_KEY option.
 * USE_AUTO_SAMPLING is read at call time and set true in the static block, so AutoStrategy takes
 * its exact-ratio branch once the class is initialized.
 */
package unnamed;

public abstract class ScalingStrategy {
	public static final ClampedStrategy SAMPLE_FIT_MIN = new ClampedStrategy();
	public static final FillStrategy SAMPLE_FIT_MAX = new FillStrategy();
	public static final AutoStrategy SAMPLE_DEFAULT = new AutoStrategy();
	public static final NoneStrategy SAMPLE_NONE = new NoneStrategy();
	public static final NoneStrategy DEFAULT_STRATEGY = SAMPLE_NONE;
	public static final DecodeOption<ScalingStrategy> STRATEGY_KEY;
	public static final boolean USE_AUTO_SAMPLING;

	public static final class AutoStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			if (ScalingStrategy.USE_AUTO_SAMPLING) {
				// Uses the smaller ratio so both sides fit: 1000x500 into 200x200 gives min(0.2,
				// 0.4) = 0.2.
				return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
			}
			// Integer ratios rounded down to a power of two: max(500/200, 1000/200) = 5 gives 1/4;
			// a source smaller than the request gives 0 and so 1.
			int max = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
			if (max == 0) {
				return 1.0f;
			}
			return 1.0f / Integer.highestOneBit(max);
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// 2 when auto sampling is on, otherwise 1.
			return ScalingStrategy.USE_AUTO_SAMPLING ? 2 : 1;
		}
	}

	public static final class ClampedStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// Caps AutoStrategy's factor at 1, so there is no upscaling: 100x100 into 400x400
			// gives min(1, 4) = 1.
			return Math.min(1.0f, ScalingStrategy.SAMPLE_DEFAULT.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// 2 whenever the capped factor is exactly 1, otherwise whatever AutoStrategy returns.
			return getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.0f ? 2 : ScalingStrategy.SAMPLE_DEFAULT.getSampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
		}
	}

	public static final class FillStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 1.0f;
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 2;
		}
	}

	public static final class NoneStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// Uses the larger ratio so the result covers the request: 1000x500 into 200x200 gives
			// max(0.2, 0.4) = 0.4.
			return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 2;
		}
	}

	public static final class PowerOfTwoStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// Integer division with the smaller ratio: 1000x500 into 200x200 gives min(2, 5) = 2
			// and so 0.5; if either request side exceeds the source, min is 0 and the factor is 1.
			int min = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
			if (min == 0) {
				return 1.0f;
			}
			return 1.0f / Integer.highestOneBit(min);
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 2;
		}
	}

	public static final class RoundedStrategy extends ScalingStrategy {
		@Override
		public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// Rounds the ratio up to a power of two: 3 gives highestOneBit 2, which is below 3 and
			// so shifts to 4, factor 0.25; exactly 4 stays 4. max(1, …) keeps the divisor at least
			// 1.
			int ceil = (int) Math.ceil(Math.max((float) sourceHeight / requestedHeight, (float) sourceWidth / requestedWidth));
			int max = Math.max(1, Integer.highestOneBit(ceil));
			return 1.0f / (max << (max < ceil ? 1 : 0));
		}

		@Override
		public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 1;
		}
	}

	static {
		new PowerOfTwoStrategy();
		new RoundedStrategy();
		STRATEGY_KEY = DecodeOption.of(DEFAULT_STRATEGY, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
		USE_AUTO_SAMPLING = true;
	}

	public abstract int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

	public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
