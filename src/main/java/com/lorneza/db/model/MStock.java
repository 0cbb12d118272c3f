package com.lorneza.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/** A table of the quote cache that the database provider registers; nothing in the tree reads its rows yet. */
@Table(name = "MStock")
public class MStock extends Model {
}
