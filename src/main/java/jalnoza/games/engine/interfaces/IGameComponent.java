/*
 * Joins the update and draw contracts into one type for GameComponent.
 */
package jalnoza.games.engine.interfaces;

public interface IGameComponent extends  ICanUpdate, ICanDraw
{
	
}
