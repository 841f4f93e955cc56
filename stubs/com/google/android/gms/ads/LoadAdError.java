// Stand-in for Google Mobile Ads' LoadAdError: what every load here fails with (no fill). See
// README.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's LoadAdError.
 */
public final class LoadAdError extends AdError {}
