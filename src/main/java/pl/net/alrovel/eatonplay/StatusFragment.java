/*
 * Which fragment currently fills StatusActivity's status slot.
 */
package pl.net.alrovel.eatonplay;

public enum StatusFragment{
	HasWon,
	HasNotWon,
	HasNotCollectedStars,
	NotSelected
}
