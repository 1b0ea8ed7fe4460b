package app.hud;

/** One entry of the obstacle radar's edge list: a run between two bins (Edge) or a lone bin (IsolatedObstacle). */
public interface EdgeKey {
}
