package com.soltetec.newstar.module.fq.ma
