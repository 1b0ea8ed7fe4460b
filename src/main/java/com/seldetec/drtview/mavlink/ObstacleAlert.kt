package com.seldetec.drtview.mavlink

/**
 * 障害物警告。距離 [meters] と警告音の回数 [beeps] を持つ。
 */
sealed class ObstacleAlert(val meters: Float, val beeps: Int) {

    /** 接近。danger なら beeps 2、そうでなければ 1 */
    class Approach(val bearingDeg: Float, meters: Float, val danger: Boolean) :
        ObstacleAlert(meters, if (danger) 2 else 1)

    /** 急接近 (beeps 3) */
    class Rapid(meters: Float) : ObstacleAlert(meters, 3)

    /** 危険 (beeps 2) */
    class Danger(meters: Float) : ObstacleAlert(meters, 2)

    /** 接近中 (beeps 2) */
    class Closer(meters: Float) : ObstacleAlert(meters, 2)

    /**
     * Prints only the subclass name and distance, e.g. Rapid(3.5); bearing, danger and beeps are
     * left out.
     */
    override fun toString(): String = this::class.simpleName + "(" + meters + ")"
}
