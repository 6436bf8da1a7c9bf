package com.bytedance.ttgame.module.rn.api.model;

/**
 * A message a dynamic page sends to the game.
 */
public class UnityMessage {
}
