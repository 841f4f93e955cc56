/*
 * Extractor factory whose case index picks the extractor array: index 0 takes it from one library
 * factory method, and every other index takes it from another.
 */
package unnamed;

import com.applovin.exoplayer2.e.h_2;

public final class ExtractorFactory implements com.applovin.exoplayer2.e.l {
   public final int caseIndex;

   public ExtractorFactory(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final h_2[] createExtractors() {
      h_2[] extractors;
      switch(this.caseIndex) {
      case 0:
         extractors = com.applovin.exoplayer2.e.b.b.d();
         break;
      default:
         extractors = com.applovin.exoplayer2.e.l.b();
      }

      return extractors;
   }
}
