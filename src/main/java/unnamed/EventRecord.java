package unnamed;

public final class EventRecord extends TimestampEvent {
   public final long timestamp;

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      // Equal to any TimestampEvent with the same timestamp, whatever its subclass.
      if (other instanceof TimestampEvent) {
         TimestampEvent event = (TimestampEvent)other;
         // The other event is validated before its timestamp is read. For this class validate does
         // nothing.
         event.validate();
         if (this.timestamp == event.getTimestamp()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      long timestamp = this.timestamp;
      // Folds the 64-bit timestamp into 32 bits the same way Long.hashCode does, then XORs in a
      // fixed constant.
      return (int)(timestamp ^ timestamp >>> 32) ^ 0xd4d2d6c0;
   }

   @Override
   public final String toString() {
      return StringHelper.concat("EventRecord{eventType=3, eventTimestamp=", this.timestamp, "}");
   }

   @Override
   public final void validate() {
   }

   public EventRecord(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }
}
