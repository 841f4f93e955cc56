package unnamed

/** One intro page: its picture, title and text. */
class Slide(val imageRes: Int, val title: String, val description: String)
