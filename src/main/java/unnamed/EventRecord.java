/*
 * Event with a timestamp and a map of name/value metadata, plus a builder that copies and extends
 * it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord extends TimestampEvent {
   public final long timestamp;
   /** Name/value pairs stored with the event. */
   public final Map<String, String> metadata = new HashMap<>();

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      // Equality compares only timestamps against any TimestampEvent, so metadata is ignored and
      // two records with the same time are equal.
      if (other instanceof TimestampEvent) {
         TimestampEvent event = (TimestampEvent)other;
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
      // Folds the 64-bit timestamp into 32 bits the way Long.hashCode does, then XORs a fixed
      // constant. Metadata is left out, which matches equals.
      return (int)(timestamp ^ timestamp >>> 32) ^ 0xd4d2d6c0;
   }

   @Override
   public final String toString() {
      return "EventRecord{eventType=3, eventTimestamp=" + this.timestamp + "}";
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

   /**
    * The builder receives a copy of the metadata entries, so adding to it leaves this record
    * unchanged.
    */
   public final Builder toBuilder() {
      Builder builder = new Builder(this.timestamp);
      builder.metadata.putAll(this.metadata);
      return builder;
   }

   /** Makes an event like this one with more metadata. */
   public static final class Builder {
      private final long timestamp;
      private final Map<String, String> metadata = new HashMap<>();

      public Builder(long timestamp) {
         this.timestamp = timestamp;
      }

      public final Builder addMetadata(String name, String value) {
         this.metadata.put(name, value);
         return this;
      }

      public final EventRecord build() {
         // build copies the builder's map into a new record, so the builder can be reused
         // afterwards.
         EventRecord event = new EventRecord(this.timestamp);
         event.metadata.putAll(this.metadata);
         return event;
      }
   }
}
