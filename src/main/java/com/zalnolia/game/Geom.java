package com.zalnolia.game;

/** Obstacle3's name for Geometry. */
class Geom extends Geometry {}
