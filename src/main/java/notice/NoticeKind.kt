package notice

/** How a notice for the home screen is shown: WARNING ones become a sticky warning banner. */
enum class NoticeKind { INFO, WARNING }
