package app.vehicle2

/** A toast or a spoken line the view model asks the activity to show or say. */
abstract class NoticeMessage
