package unnamed

/**
 * Base for deserializers of collection-like structures: elements are read one by one
 * into a builder, which is then turned into the resulting collection.
 */
abstract class CollectionSerializer<Element, Collection, Builder> internal constructor() :
    Deserializer<Collection> {
    /**
     * Deserialization always goes through decodeCollection, so subclasses change the result only
     * through the abstract hooks.
     */
    override fun deserialize(decoder: Decoder): Collection = decodeCollection(decoder)

    @Suppress("GrazieInspection")
    fun decodeCollection(decoder: Decoder): Collection {
        val builder = builder()
        // Offset added to every decoded index, so new elements are placed after those the builder
        // reports it already holds.
        val startIndex = builder.checkCapacity()
        with(decoder.beginStructure(descriptor)) {
            decodeSequentially()
            while (true) {
                val index = (decodeElementIndex(descriptor))
                // -1 marks the end of the elements
                if (index == -1) {
                    break
                }
                readElement(
                    decoder = this,
                    index = startIndex + index,
                    builder = builder,
                    checkIndex = true
                )
            }
            // The structure is closed before the builder is turned into the result.
            endStructure(descriptor)
        }
        return builder.toResult()
    }

    /**
     * Called once per decode; each call should give a fresh builder.
     */
    abstract fun builder(): Builder
    abstract fun Builder.checkCapacity(): Int
    abstract fun Collection.elementIterator(): Iterator<Element>
    abstract fun Collection.collectionSize(): Int
    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean)
    abstract fun Collection.toBuilder(): Builder
    abstract fun Builder.toResult(): Collection
}
