package com.lorneza.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/** A table of the quote cache that the database provider registers; nothing in the tree reads its rows yet. */
@Table(name = "MDynaQuotation")
public class MDynaQuotation extends Model {
}
