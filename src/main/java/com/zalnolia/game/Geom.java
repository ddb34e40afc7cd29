package com.zalnolia.game;

/** Pipe's name for Geometry. */
class Geom extends Geometry {}
